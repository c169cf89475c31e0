/*
 * Holds the single shared Converter.Factory that Platform returns only when default methods are
 * supported.
 */
package platform;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

import retrofit2.Converter;

@IgnoreJRERequirement
final class DefaultConverterFactory extends Converter.Factory {

    static final Converter.Factory instance = new DefaultConverterFactory();
}
