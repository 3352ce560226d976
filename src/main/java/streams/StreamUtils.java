/*
 * Reads an entire InputStream into one byte array, capped at 2147483639 bytes. readAllBytes fills
 * a queue of ever larger chunks, then passes the queue and the byte count to concatChunks, which
 * removes the chunks as it joins them.
 */
package streams;

import com.google.common.base.Preconditions;
import com.google.common.primitives.Ints;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

public final class StreamUtils {
   static {
      new OutputStream() {
         @Override
         public final void write(int b) {
         }

         @Override
         public final void write(byte[] bytes) {
            bytes.getClass();
         }

         @Override
         public final void write(byte[] bytes, int offset, int length) {
            bytes.getClass();
            Preconditions.checkPositionIndexes(offset, length + offset, bytes.length);
         }

         @Override
         public final String toString() {
            return "ByteStreams.nullOutputStream()";
         }
      };
   }

   /**
    * An empty queue gives an empty array, and a first chunk of exactly totalLength bytes is
    * returned without copying.
    */
   public static byte[] concatChunks(ArrayDeque chunks, int totalLength) {
      if (chunks.isEmpty()) {
         return new byte[0];
      } else {
         byte[] chunk = (byte[])chunks.remove();
         if (chunk.length == totalLength) {
            return chunk;
         } else {
            totalLength -= chunk.length;
            // When fewer bytes were read than the first chunk holds, the copy truncates; for
            // example, 50 bytes in a 128-byte chunk leaves remaining at -78 and skips the loop.
            byte[] result = Arrays.copyOf(chunk, totalLength + chunk.length);

            int copied;
            for(int remaining = totalLength; remaining > 0; remaining -= copied) {
               chunk = (byte[])chunks.remove();
               // The last chunk may be only partly filled, so only min(remaining, length) bytes
               // are taken; with chunks of 128 and 512 and a total of 300, 172 bytes come from the
               // second chunk.
               copied = Math.min(remaining, chunk.length);
               System.arraycopy(chunk, 0, result, result.length - remaining, copied);
            }

            return result;
         }
      }
   }

   public static byte[] readAllBytes(InputStream stream) throws IOException {
      ArrayDeque chunks = new ArrayDeque(20);
      int total = 0;

      int chunkSize;
      int offset;
      int bufferSize;
      byte[] chunk;
      int count;
      // Reads into ever larger chunks until the end of the stream or 2147483639 bytes.
      for(bufferSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2)); total < 2147483639; bufferSize = Ints.saturatedCast((long)bufferSize * (long)count)) {
         // The first buffer is 128 bytes, because highestOneBit(0) * 2 is 0 and is raised to the
         // 128 floor. Each chunk is cut to whatever room is left below the cap.
         chunkSize = Math.min(bufferSize, 2147483639 - total);
         chunk = new byte[chunkSize];
         chunks.add(chunk);

         for(offset = 0; offset < chunkSize; offset += count) {
            count = stream.read(chunk, offset, chunkSize - offset);
            if (count == -1) {
               return concatChunks(chunks, total);
            }

            total += count;
         }

         // Once a chunk is full, count becomes the growth factor: 4 below 4096 bytes and 2 above,
         // giving 128, 512, 2048, 8192, 16384, saturating at Integer.MAX_VALUE.
         if (bufferSize < 4096) {
            count = 4;
         } else {
            count = 2;
         }
      }

      // At the cap, one more read separates a stream of exactly that size from a longer one, which
      // gets OutOfMemoryError.
      if (stream.read() == -1) {
         return concatChunks(chunks, 2147483639);
      } else {
         throw new OutOfMemoryError("input is too large to fit in a byte array");
      }
   }
}
