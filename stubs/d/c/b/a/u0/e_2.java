// Stand-in for ExoPlayer's default extractors factory (d.c.b.a.u0.e_2).
package d.c.b.a.u0;

public class e_2 implements j_2 {
}
