package api.model;

import network.BaseResponse;

public class Stats extends BaseResponse<Stats.StatsData> {


    public class StatsData {
        @lj.a("")
        public long timestamp;

    }
}
