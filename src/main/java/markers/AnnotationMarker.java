package markers;

/**
 * Marks an annotation of this project.
 */
public @interface AnnotationMarker {
}
