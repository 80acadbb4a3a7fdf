/*
 * Sets and reads the TLS application protocol (ALPN) through the standard SSLSocket and
 * SSLParameters API. alpnSupported is computed once at class load from the Java specification
 * version, with a reflective check as the fallback.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public final class ModernTlsPlatform extends TlsPlatform {
   public static final boolean alpnSupported;

   @Override
   public final void configureProtocols(SSLSocket socket, String hostname, List protocols) {
      SSLParameters sslParameters = socket.getSSLParameters();
      Iterable iterable = (Iterable) protocols;
      ArrayList filtered = new ArrayList<>();
      for (Object protocol : iterable) {
         // HTTP_1_0 is left out; every other protocol is offered by its protocolId in the given
         // order.
         if ((HttpProtocol) protocol != HttpProtocol.HTTP_1_0) {
            filtered.add(protocol);
         }
      }
      ArrayList names = new ArrayList<>(CollectionFactory.sizeOf(filtered));
      int size = filtered.size();
      int i = 0;
      while (i < size) {
         Object protocol = filtered.get(i);
         i++;
         names.add(((HttpProtocol) protocol).protocolId);
      }
      sslParameters.setApplicationProtocols((String[]) names.toArray(new String[0]));
      socket.setSSLParameters(sslParameters);
   }

   @Override
   public final String getSelectedProtocol(SSLSocket socket) {
      try {
         String applicationProtocol = socket.getApplicationProtocol();
         // Null or empty means no protocol was agreed and gives null; sockets that reject the call
         // also give null.
         if (!(applicationProtocol == null ? true : applicationProtocol.equals(""))) {
            return applicationProtocol;
         }
      } catch (UnsupportedOperationException e) {
      }
      return null;
   }

   static {
      String version = System.getProperty("java.specification.version");
      Integer majorVersion;
      if (version != null) {
         majorVersion = StringBase.toIntOrNull(version);
      } else {
         majorVersion = null;
      }

      boolean supported = false;
      if (majorVersion != null) {
         // A parsed version decides alone: 11 gives true, and versions below 9 give false without
         // the reflective check.
         if (majorVersion.intValue() >= 9) {
            supported = true;
         }
      } else {
         try {
            // Reached only when the version is absent or does not parse; the method's presence
            // means support.
            SSLSocket.class.getMethod("getApplicationProtocol");
            supported = true;
         } catch (NoSuchMethodException e) {
         }
      }

      alpnSupported = supported;
   }
}
