/*
 * Response model whose payload holds only a long timestamp.
 */
package api.model;

import meta.FieldName;
import network.BaseResponse;

public class Stats extends BaseResponse<Stats.StatsData> {


    public class StatsData {
        @FieldName("")
        public long timestamp;

    }
}
