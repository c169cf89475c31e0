// Stand-in for ExoPlayer's data source type (d.c.b.a.a1.l_2) and its factory type l_2.a. The
// sound files are read by the player from the assets, so they have no members.
package d.c.b.a.a1;

public interface l_2 {

    /** Stand-in for the data source factory. */
    interface a {
    }
}
