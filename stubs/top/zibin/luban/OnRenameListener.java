/*
 * Part of the Luban replacement (see Luban): the name of the compressed file.
 */
package top.zibin.luban;

public interface OnRenameListener {
    String rename(String filePath);
}
