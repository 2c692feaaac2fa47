/*
 * Response model typed by an inner payload class that declares no fields.
 */
package api.model;

import network.BaseResponse;

public class Feed extends BaseResponse<Feed.FeedData> {


    public class FeedData {

    }
}
