/* Stand-in for the Blu-ray player's platform interface javax.tv.service.selection.ServiceContentHandler
   (the disc player implements it). */
package javax.tv.service.selection;

public interface ServiceContentHandler {
}
