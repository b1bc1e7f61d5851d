package events;

/** Stand-in for Firebase Analytics' EventInterceptor (type only). */
public interface EventInterceptor {
}
