/*
 * Response model typed by an inner payload class that declares no fields.
 */
package api.model;

import network.BaseResponse;

public class Lookup extends BaseResponse<Lookup.LookupData> {


    public class LookupData {

    }
}
