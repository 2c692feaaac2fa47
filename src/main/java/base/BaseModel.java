package base;

/** A model sent to the game server over the realtime link as JSON. */
public class BaseModel {
}
