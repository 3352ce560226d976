/*
 * File record that Moshi serializes through a generated adapter. It holds name, path, date and
 * size both as display text and as raw numbers, plus a date and a suffix derived from other
 * fields. The main constructor fills in defaults from a bit mask and derives date and suffix when
 * their bits are set. itemIndex, isSelect and fileType are transient, so JSON leaves them out, yet
 * equals, hashCode and toString all include them.
 */
package app.file.list;

import app.file.db.FileUtils;
import com.squareup.moshi.JsonClass;
import app.media.bridge.MultiTypeCallback;
import app.view.ViewHelper;

@JsonClass(generateAdapter = true)
public final class ZFileBean { public ZFileBean() { this(null, null, null, 0, null, 0, null, null, 0b1111_1111_111); }
public final String fileName;
public final String filePath;
public final String dateTime;
public final long originDate;
public final String size;
public final long originSize;
public final String date;
public final String fileSuffix;
public final transient int itemIndex;
public final transient boolean isSelect;
public transient String fileType;

    /**
     * Bit n of mask replaces parameter n with its default: bits 0 to 5 set fileName, filePath,
     * dateTime, originDate, size and originSize to empty or 0. Bit 6 derives date and bit 7
     * derives fileSuffix. An argument whose bit is clear is kept as given, null included.
     */
    public ZFileBean(String fileName, String filePath, String dateTime, long originDate, String size, long originSize, String date, String fileSuffix, int mask) {
        if ((mask & 0b1) != 0) {
            fileName = "";
        }
        if ((mask & 0b10) != 0) {
            filePath = "";
        }
        if ((mask & 0b100) != 0) {
            dateTime = "";
        }
        if ((mask & 0b1000) != 0) {
            originDate = 0;
        }
        if ((mask & 0b1_0000) != 0) {
            size = "";
        }
        if ((mask & 0b10_0000) != 0) {
            originSize = 0;
        }
        // date is derived after dateTime takes its default, so a defaulted dateTime gives an empty
        // date. A 19-character dateTime yields its first 11 characters; one of 11 characters or
        // fewer yields an empty date.
        if ((mask & 0b100_0000) != 0) {
            if (dateTime.length() <= 11) {
                date = "";
            } else {
                date = dateTime.substring(0, 11);
            }
        }
        // Likewise uses the final fileName: an empty name gives an empty suffix, otherwise
        // FileUtils.getExtension of the name.
        if ((mask & 0b1000_0000) != 0) {
            if (fileName.length() == 0) {
                fileSuffix = "";
            } else {
                fileSuffix = FileUtils.getExtension(fileName);
            }
        }
        this.fileName = fileName;
        this.filePath = filePath;
        this.dateTime = dateTime;
        this.originDate = originDate;
        this.size = size;
        this.originSize = originSize;
        this.date = date;
        this.fileSuffix = fileSuffix;
        // The transient fields always start at 0, false and empty; only fileType, the one
        // non-final field, can change later.
        itemIndex = 0;
        isSelect = false;
        fileType = "";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof ZFileBean)) {
            return false;
        }

        ZFileBean fileBean = (ZFileBean) other;

        if (!ViewHelper.equalsNullSafe(fileName, fileBean.fileName)) {
            return false;
        }

        if (!ViewHelper.equalsNullSafe(filePath, fileBean.filePath)) {
            return false;
        }

        if (!ViewHelper.equalsNullSafe(dateTime, fileBean.dateTime)) {
            return false;
        }

        if (originDate != fileBean.originDate) {
            return false;
        }

        if (!ViewHelper.equalsNullSafe(size, fileBean.size)) {
            return false;
        }

        if (originSize != fileBean.originSize) {
            return false;
        }

        if (!ViewHelper.equalsNullSafe(date, fileBean.date)) {
            return false;
        }

        if (!ViewHelper.equalsNullSafe(fileSuffix, fileBean.fileSuffix)) {
            return false;
        }

        if (itemIndex != fileBean.itemIndex) {
            return false;
        }
        if (isSelect != fileBean.isSelect) {
            return false;
        }

        if (!ViewHelper.equalsNullSafe(fileType, fileBean.fileType)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Folds the same eleven fields in equals order with a multiplier of 31, so equal beans
        // hash alike. Each string field's hashCode is called directly, so a null string field
        // throws NullPointerException here.
        int result = fileName.hashCode();
        result = result * 31;
        result += filePath.hashCode();
        result = result * 31;
        final int element = this.dateTime.hashCode();
        result = result + element;
        result = result * 31;
        final int element2 = Long.hashCode(this.originDate);
        result = result + element2;
        result = result * 31;
        final int element3 = size.hashCode();
        result = result + element3;
        result = result * 31;
        final int element4 = Long.hashCode(this.originSize);
        result = result + element4;
        result = result * 31;
        final int element5 = date.hashCode();
        result = result + element5;
        result = result * 31;
        final int element6 = fileSuffix.hashCode();
        result = result + element6;
        result = result * 31;
        final int element7 = Integer.hashCode(this.itemIndex);
        result = result + element7;
        result = result * 31;
        final int element8 = Boolean.hashCode(this.isSelect);
        result = result + element8;
        result = result * 31;
        final int element9 = fileType.hashCode();
        return result + element9;
    }

    @Override
    public String toString() {
        String fileName = this.fileName;
        String filePath = this.filePath;
        String dateTime = this.dateTime;
        long originDate = this.originDate;
        String size = this.size;
        long originSize = this.originSize;
        String date = this.date;
        String fileSuffix = this.fileSuffix;
        int itemIndex = this.itemIndex;
        boolean isSelect = this.isSelect;
        String fileType = this.fileType;

        var result = new StringBuilder();
        result.append("ZFileBean(fileName=");
        result.append(fileName);
        result.append(", filePath=");
        result.append(filePath);
        result.append(", dateTime=");
        result.append(dateTime);
        result.append(", originDate=");
        result.append(originDate);
        result.append(", size=");
        result.append(size);
        result.append(", originSize=");
        result.append(originSize);
        result.append(", date=");
        result.append(date);
        result.append(", fileSuffix=");
        result.append(fileSuffix);
        result.append(", itemIndex=");
        result.append(itemIndex);
        result.append(", isSelect=");
        result.append(isSelect);
        result.append(", fileType=");
        return MultiTypeCallback.appendAndGet(result, fileType, ')');
    }
}
