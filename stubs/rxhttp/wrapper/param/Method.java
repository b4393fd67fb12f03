// Stands in for RxHttp's rxhttp.wrapper.param.Method (not served): the HTTP method of a param.
package rxhttp.wrapper.param;

/**
 * Only GET and POST here; RxHttp's Method also has HEAD, PUT, PATCH and DELETE.
 */
public enum Method {
    GET,
    POST
}
