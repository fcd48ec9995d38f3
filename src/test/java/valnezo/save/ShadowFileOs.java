/*
 * A Robolectric shadow of android.system.Os that supplies dup and lseek on the JVM, for tests that
 * name it in @Config. Both methods work on the real descriptor number through the JVM's own file
 * classes. Any failure is reported as an ErrnoException with EBADF.
 */
package valnezo.save;

import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.channels.FileChannel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's Os has no dup, which ExifInterface calls on the descriptor MediaSaver hands it;
 * these use the real file (Linux /proc/self/fd). Writing the tags back still fails on the JVM,
 * whose FileInputStream closes a descriptor it did not open, and MediaSaver ignores that failure.
 */
@Implements(Os.class)
public class ShadowFileOs {
    @Implementation
    protected static FileDescriptor dup(FileDescriptor fd) throws ErrnoException {
        try {
            // Reads the private int field fd of FileDescriptor through reflection.
            Field field = FileDescriptor.class.getDeclaredField("fd");
            field.setAccessible(true);
            // Opening /proc/self/fd/N read-write gives a new descriptor on the same file, with its
            // own position starting at 0.
            return new RandomAccessFile("/proc/self/fd/" + field.getInt(fd), "rw").getFD();
        } catch (ReflectiveOperationException | IOException e) {
            throw new ErrnoException("dup", OsConstants.EBADF);
        }
    }

    @Implementation
    protected static long lseek(FileDescriptor fd, long offset, int whence) throws ErrnoException {
        try {
            // The stream only wraps the existing descriptor, and it is left open, because closing
            // it would close fd itself.
            FileChannel channel = new FileInputStream(fd).getChannel();
            // SEEK_SET counts from 0, SEEK_CUR from the current position, and anything else from
            // the file size. For example, with a size of 1000, SEEK_END and an offset of -10 give
            // 990, which is set and returned.
            long base = whence == OsConstants.SEEK_SET ? 0 : whence == OsConstants.SEEK_CUR ? channel.position() : channel.size();
            channel.position(base + offset);
            return base + offset;
        } catch (IOException e) {
            throw new ErrnoException("lseek", OsConstants.EBADF);
        }
    }
}
