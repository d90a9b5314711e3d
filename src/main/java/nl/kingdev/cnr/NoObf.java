package nl.kingdev.cnr;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// Marker annotation on the public API types.
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface NoObf {
}
