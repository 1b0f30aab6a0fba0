package app.update;

// The push client id that the push service handed over, null until then
public class ClientIdRegistry
{
    public static String clientId;
    
    public static void setClientId(final String clientId) {
        ClientIdRegistry.clientId = clientId;
    }
    
    public static String getClientId() {
        return ClientIdRegistry.clientId;
    }
}
