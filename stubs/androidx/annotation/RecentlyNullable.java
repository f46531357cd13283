// Stand-in for the SDK's "recently annotated" nullable marker, which no registry serves; it only documents.
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNullable {
}
