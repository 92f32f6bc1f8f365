/*
 * Runs shell commands by starting a "sh" process, or "su" for root, writing each command line to
 * its standard input followed by "exit", then optionally reading its output and error text before
 * waiting for the exit code. Every public overload ends in the array-taking execCmd, with
 * isNeedResultMsg set to true where it is not passed. The outcome comes back as a CommandResult
 * holding the exit code and the collected text. The calling thread blocks until the shell exits.
 */
package com.dradevia.genearchDev.utils;

import com.blankj.utilcode.util.CloseUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.util.List;

public class ShellUtils {

    /**
     * Throws so the class stays a holder of static methods; any call, reflective ones included,
     * fails.
     */
    private ShellUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 执行命令并且返回结果(注：该方法会造成阻塞，须在子线程中执行)
     *
     * @param command 命令
     * @param isRoot  是否需要root权限执行
     * @return 命令执行结果
     */
    public static CommandResult execCmd(String command, boolean isRoot) {
        return execCmd(new String[]{command}, isRoot, true);
    }

    /**
     * 执行命令并且返回结果(注：该方法会造成阻塞，须在子线程中执行)
     *
     * @param commands 多条命令链表（可为空）
     * @param isRoot   是否需要root权限执行
     * @return 命令执行结果
     */
    public static CommandResult execCmd(final List<String> commands, boolean isRoot) {
        // A null list becomes a null array, which the core method answers with result -1 and null
        // messages.
        return execCmd(commands == null ? null : commands.toArray(new String[]{}), isRoot, true);
    }

    /**
     * 执行命令并且返回结果(注：该方法会造成阻塞，须在子线程中执行)
     *
     * @param commands 多条命令数组（可为空）
     * @param isRoot   是否需要root权限执行
     * @return 命令执行结果
     */
    public static CommandResult execCmd(final String[] commands, boolean isRoot) {
        return execCmd(commands, isRoot, true);
    }

    /**
     * 执行命令并且返回结果(注：该方法会造成阻塞，须在子线程中执行)
     *
     * @param command         命令
     * @param isRooted        是否需要root权限执行
     * @param isNeedResultMsg 是否需要返回结果信息
     * @return 命令执行结果
     */
    public static CommandResult execCmd(final String command, boolean isRooted, boolean isNeedResultMsg) {
        return execCmd(new String[]{command}, isRooted, isNeedResultMsg);
    }

    /**
     * 执行命令并且返回结果(注：该方法会造成阻塞，须在子线程中执行)
     *
     * @param commands        多条命令链表（可为空）
     * @param isRooted        是否需要root权限执行
     * @param isNeedResultMsg 是否需要返回结果信息
     * @return 命令执行结果
     */
    public static CommandResult execCmd(final List<String> commands, boolean isRooted, boolean isNeedResultMsg) {
        return execCmd(commands == null ? null : commands.toArray(new String[]{}), isRooted, isNeedResultMsg);
    }

    /**
     * 执行命令并且返回结果(注：该方法会造成阻塞，须在子线程中执行)
     *
     * @param commands        多条命令数组（可为空）
     * @param isRooted        是否需要root权限执行
     * @param isNeedResultMsg 是否需要返回结果信息
     * @return 命令执行结果
     */
    public static CommandResult execCmd(final String[] commands, boolean isRooted, boolean isNeedResultMsg) {
        // Stays -1 when commands are null or empty, or when an exception is thrown before waitFor
        // returns.
        int result = -1;
        if (commands == null || commands.length == 0) {
            return new CommandResult(result, null, null);
        }
        Process process = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        DataOutputStream os = null;
        try {
            // Commands are not passed as arguments; they are fed through the shell's standard
            // input below.
            process = Runtime.getRuntime().exec(isRooted ? "su" : "sh");
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                // Null entries are skipped, so one missing element does not stop the rest of the
                // batch from running.
                if (command == null) {
                    continue;
                }
                // donot use os.writeBytes(commmand), avoid chinese charset
                // error
                os.write(command.getBytes());
                // The newline ends the command line so the shell runs it, and flush pushes it into
                // the pipe at once.
                os.writeBytes("\n");
                os.flush();
            }
            // Makes the shell quit after the last command, so the reads below reach end of stream
            // and waitFor can return.
            os.writeBytes("exit\n");
            os.flush();
            if (isNeedResultMsg) {
                successMsg = new StringBuilder();
                errorMsg = new StringBuilder();
                successResult = new BufferedReader(
                        new InputStreamReader(process.getInputStream(), "UTF-8")
                );
                errorResult = new BufferedReader(
                        new InputStreamReader(process.getErrorStream(), "UTF-8")
                );
                String msg;
                // readLine drops line breaks, so lines are joined with no separator: output "a\nb"
                // is stored as "ab". Standard output is read to its end before standard error is
                // read.
                while ((msg = successResult.readLine()) != null) {
                    successMsg.append(msg);
                }
                while ((msg = errorResult.readLine()) != null) {
                    errorMsg.append(msg);
                }
            }
            // Waits after the output is read, so a shell that fills its pipe is not left blocked.
            result = process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success and after an exception alike, closing the streams and then
            // destroying the process.
            CloseUtils.closeIO(os, successResult, errorResult);
            if (process != null) {
                process.destroy();
            }
        }
        // Both messages are null when output was not requested or the command list was empty.
        return new CommandResult(result, successMsg == null ? null : successMsg.toString(), errorMsg == null ? null : errorMsg.toString());
    }

    /**
     * 返回的命令结果
     */
    public static class CommandResult {
        /**
         * 结果码
         **/
        public int result;
        /**
         * 成功返回信息
         */
        public String successMsg;
        /**
         * 错误返回信息
         */
        public String errorMsg;

        public CommandResult(int result, String successMsg, String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }
}
