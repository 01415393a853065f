/* Stand-in for the Blu-ray player's platform class org.bluray.media.InvalidPlayListException. */
package org.bluray.media;

public class InvalidPlayListException extends Exception {
    public InvalidPlayListException(String reason) {
        super(reason);
    }
}
