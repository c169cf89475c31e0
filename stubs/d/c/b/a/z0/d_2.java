// Stand-in for ExoPlayer's default track selector (d.c.b.a.z0.d_2), handed to s.g(..). It selects nothing.
package d.c.b.a.z0;

public class d_2 {
}
