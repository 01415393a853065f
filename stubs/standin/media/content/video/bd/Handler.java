/* Stand-in for the Blu-ray player: JMF's content handler for "video/bd" (JMF finds it through the
   content prefix "standin"). It is the disc player. */
package standin.media.content.video.bd;

public class Handler extends standin.DiscPlayer {
}
