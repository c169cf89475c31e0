/*
 * Holds the single shared instance that Platform lists first when default methods are supported.
 */
package platform;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

@IgnoreJRERequirement
final class DefaultCallAdapter extends CallAdapter {

    static final CallAdapter instance = new DefaultCallAdapter();
}
