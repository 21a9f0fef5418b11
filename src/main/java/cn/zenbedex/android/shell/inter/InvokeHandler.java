/*
 * One method with no arguments; ShellInvoker catches whatever it throws.
 */
package cn.zenbedex.android.shell.inter;

/**
 * One call into the system, run by ShellInvoker.
 */
public interface InvokeHandler {
    Object invoke();
}
