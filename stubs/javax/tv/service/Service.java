/* Stand-in for the Blu-ray player's platform interface javax.tv.service.Service. */
package javax.tv.service;

public interface Service {
    String getName();

    ServiceType getServiceType();
}
