package xxt.com.cn.route;

/**
 * Empty interface with no members; g reads a value of this type from b.g.
 */
public interface a_2
{
}
