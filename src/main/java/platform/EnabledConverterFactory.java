/*
 * A Retrofit converter factory holding a private enabled flag that starts as true.
 */
package platform;

import retrofit2.Converter;

final class EnabledConverterFactory extends Converter.Factory {
    private boolean enabled = true;
}
