// Stand-in for ExoPlayer's extractors factory type (d.c.b.a.u0.j_2), handed to the source
// factory q.b_2.b(..). It has no members the project calls.
package d.c.b.a.u0;

public interface j_2 {
}
