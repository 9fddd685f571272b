// Replacement for Walle's channel reader, which no registry here serves.
package com.meituan.android.walle;

import android.content.Context;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.file.Paths;
import org.json.JSONObject;

public final class WalleChannelReader {
  public static String getChannel(Context context) {
    try (FileChannel file = FileChannel.open(Paths.get(context.getApplicationInfo().sourceDir))) {
      ByteBuffer apk = file.map(FileChannel.MapMode.READ_ONLY, 0, file.size()).order(ByteOrder.LITTLE_ENDIAN);
      // Assumes an empty ZIP comment and reads the central directory offset from the file's last
      // six bytes; Walle searches for the end record instead.
      int centralDirectory = apk.getInt(apk.limit() - 6);
      byte[] bytes = new byte[16];
      apk.position(centralDirectory - 16).get(bytes);
      if (!new String(bytes).equals("APK Sig Block 42")) {
        return null;
      }
      apk.position((int) (centralDirectory - apk.getLong(centralDirectory - 24))).limit(centralDirectory - 24);
      while (apk.remaining() >= 12) {
        int length = (int) apk.getLong();
        int next = apk.position() + length;
        if (apk.getInt() == 0x71777777) {
          bytes = new byte[length - 4];
          apk.get(bytes);
          return new JSONObject(new String(bytes, "UTF-8")).getString("channel");
        }
        apk.position(next);
      }
    } catch (Exception e) {
    }
    return null;
  }
}
