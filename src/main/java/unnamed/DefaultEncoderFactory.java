/*
 * Creates an EventUploader for a requested encoding, and every uploader shares one key provider
 * and one client pair. An encoding not in the set given at construction is rejected with an
 * IllegalArgumentException that names it and the supported set.
 */
package unnamed;

import java.util.Set;

public final class DefaultEncoderFactory implements EncoderFactory {
  public final Set supportedEncodings;

  public final KeyProvider keyProvider;

  public final ClientPair elementFactory;

  public DefaultEncoderFactory(Set set, KeyProvider keyProvider, ClientPair clientPair) {
    this.supportedEncodings = set;
    this.keyProvider = keyProvider;
    this.elementFactory = clientPair;
  }

  @Override
  public final EventUploader createEncoder(String str, Encoder2 encoder2, Config config) {
    if (this.supportedEncodings.contains(encoder2)) {
      return new EventUploader(this.keyProvider, str, encoder2, config, this.elementFactory);
    }
    throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", new Object[] { encoder2, this.supportedEncodings }));
  }
}
