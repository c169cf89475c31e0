package platform;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

/**
 * Single shared instance, used only where default methods are supported.
 */
@IgnoreJRERequirement
    final class DefaultConverterFactory extends ConverterFactory {

        static final ConverterFactory instance = new DefaultConverterFactory();
}
