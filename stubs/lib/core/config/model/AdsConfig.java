// Stand-in for the maker's shared library type lib.core.config.model.AdsConfig: the ads settings an
// AdsHost hands over. No member of it is called.
package lib.core.config.model;

public interface AdsConfig {
}
