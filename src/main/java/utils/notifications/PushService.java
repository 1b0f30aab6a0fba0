package utils.notifications;

/**
 * 个推服务
 */

public class PushService extends com.igexin.sdk.PushService {
}
