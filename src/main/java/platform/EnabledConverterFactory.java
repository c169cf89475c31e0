package platform;

/**
 * Converter factory whose enabled flag starts as true.
 */
final class EnabledConverterFactory extends ConverterFactory {
    private boolean enabled = true;
}
