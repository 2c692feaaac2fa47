/*
 * Response model typed by an inner payload class that declares no fields.
 */
package api.model;

import network.BaseResponse;

public class Review extends BaseResponse<Review.ReviewData> {


    public class ReviewData {

    }
}
