/*
 * Response model typed by an inner payload class that declares no fields.
 */
package api.model;

import network.BaseResponse;

public class Detail extends BaseResponse<Detail.DetailData> {


    public class DetailData {

    }
}
