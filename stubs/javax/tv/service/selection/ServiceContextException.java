/* Stand-in for the Blu-ray player's platform class javax.tv.service.selection.ServiceContextException. */
package javax.tv.service.selection;

public class ServiceContextException extends Exception {
    public ServiceContextException(String reason) {
        super(reason);
    }
}
