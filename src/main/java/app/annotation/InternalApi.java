package app.annotation;

import markers.AnnotationMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({
        ElementType.FIELD,       // 标注于字段 / Applies to fields
        ElementType.METHOD,      // 标注于方法 / Applies to methods
        ElementType.PARAMETER    // 标注于参数 / Applies to parameters
})
@Documented
@AnnotationMarker
@Retention(RetentionPolicy.RUNTIME)
public @interface InternalApi {
}
