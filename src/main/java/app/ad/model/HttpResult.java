package app.ad.model;

/**
 * The result that an HttpCallback receives.
 */
public class HttpResult {
}
