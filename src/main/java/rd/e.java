package rd;

/** The generated-code marker under its renamed name. */
@dagger.internal.DaggerGenerated
public @interface e {}
