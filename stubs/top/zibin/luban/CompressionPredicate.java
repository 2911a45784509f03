/*
 * Part of the Luban replacement (see Luban): which files are compressed.
 */
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
