package ssl;

import javax.net.ssl.SSLSocketFactory;

public class SslSocketFactoryProvider {
    // The platform's default factory: it trusts what the platform trusts.
    public static SSLSocketFactory getSocketFactory() {
        return (SSLSocketFactory) SSLSocketFactory.getDefault();
    }
}
