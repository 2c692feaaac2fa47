/*
 * A BaseModel subclass with no fields of its own.
 */
package sync.model;

import base.BaseModel;

public class EmptyPayload extends BaseModel {
    // empty
}
