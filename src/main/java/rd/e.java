package rd;

/** The generated-code marker. */
@dagger.internal.DaggerGenerated
public @interface e {}
