/* Stand-in for the Blu-ray player's platform class javax.tv.service.ServiceType: a named kind of service. */
package javax.tv.service;

public class ServiceType {
    private final String name;

    protected ServiceType(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
