/*
 * Room entity for one stored file, mapped to table privacy_file with a unique index on the origin
 * path, that also acts as a previewer item through OpenImageUrl. Its type string chooses image,
 * video or none, and both preview URLs are the stored path. Room uses the ten-argument
 * constructor, since the others are @Ignore. The shorter constructors fill the remaining fields
 * with empty strings, zero or null. Every constructor sets index to -1, so isUnset holds until a
 * caller assigns a position. copy$default builds a new instance that takes the given path and id
 * unless mask bits say to keep the source's.
 */
package app.file.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.enums.MediaType;

import app.bind.MiscObjectFactory;
import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.Date;
import java.util.Objects;

/**
 * Holds one file record. equals and hashCode cover only the ten constructor fields, so lazyValue,
 * index and paused never affect equality.
 */
// Row of the vault table; the schema matches GlobalDataBase_Impl's CREATE statements.
@Entity(tableName = "privacy_file", indices = {@Index(value = "file_origin_path", unique = true)})
public final class PrivacyFileInfo implements OpenImageUrl {
    // A null id on a new row lets Room generate the key when the row is inserted.
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id")
    public final Long id;
    @ColumnInfo(name = "file_path")
    @NonNull
    public final String filePath;
    @ColumnInfo(name = "origin_date")
    public long originDate;
    @ColumnInfo(name = "origin_size")
    public long originSize;
    @ColumnInfo(name = "duration")
    public Long duration;
    @ColumnInfo(name = "music_title")
    public String musicTitle;
    @ColumnInfo(name = "music_artist")
    public String musicArtist;
    // The unique index allows at most one row per origin path.
    @ColumnInfo(name = "file_origin_path")
    @NonNull
    public String fileOriginPath;
    @ColumnInfo(name = "file_type")
    @NonNull
    public String fileType;
    // @Ignore keeps it out of the table. Its value is computed on first access by the factory
    // built in the constructor.
    @Ignore
    public final Lazy lazyValue;
    @ColumnInfo(name = "file_name")
    @NonNull
    public String fileName;
    // Starts at -1 in every constructor, and isUnset tests for exactly that value.
    @Ignore
    public int index;
    @Ignore
    public boolean paused;

    @Override
    public final MediaType getType() {
        // Only the exact strings "type_photo" and "type_video" are matched. Any other value,
        // including null, maps to NONE.
        if (Objects.equals(fileType, "type_photo")) {
            return MediaType.IMAGE;
        } else if (Objects.equals(fileType, "type_video")) {
            return MediaType.VIDEO;
        } else {
            return MediaType.NONE;
        }
    }

    public final String    getFilePath() {
       return this.filePath;
    }

    /**
     * The image and video URLs the previewer loads are both the stored filePath.
     */
    @Override
    public final String getImageUrl() {
        return this.getFilePath();
    }

    @Override
    public final String getVideoUrl() {
        return this.getFilePath();
    }

    // Date part of originDate ("yyyy-MM-dd "), or empty when the formatted text is too short
    public final String    getDateText(){
        String dateString;
        // The formatter yields "yyyy-MM-dd HH:mm:ss", so a 19-character result passes the check
        // and substring(0, 11) keeps the date with its trailing space. The length check protects
        // the substring against a shorter result. The date is formatted twice.
        if (FileUtils.dateFormat.format(new Date(this.originDate)).length() <= 11) {
            dateString = "";
        } else {
            dateString = FileUtils.dateFormat.format(new Date(this.originDate)).substring(0, 11);
        }
            return dateString;
    }

    public final boolean isUnset() {
        return this.index == -1;
    }

    // Ignored by Room. It leaves id, duration, musicTitle and musicArtist null.
    @Ignore
    public PrivacyFileInfo(final String fileName,
                           final String filePath,
                           final String fileOriginPath,
                           final String fileType,
                           final long    originDate,
                           final long    originSize) {
        this(fileName, filePath, fileOriginPath, fileType, originDate,originSize,null,null,null,null);
    }

    public PrivacyFileInfo(
                           final String fileName,
             final String filePath,
             final String fileOriginPath,
             final String fileType,
                           final long    originDate,
                           final long    originSize,
             final Long id,
             final Long duration,
             final String musicTitle,
             final String musicArtist
    ) {
        super();
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileOriginPath = fileOriginPath;
        this.fileType = fileType;
        this.originDate = originDate;
        this.originSize = originSize;
        this.id = id;
        this.duration = duration;
        this.musicTitle = musicTitle;
        this.musicArtist = musicArtist;
        // The factory receives this instance, so the lazy value is derived from the record on
        // first access.
        this.lazyValue = LazyKt.lazy(new MiscObjectFactory(4, this));
        this.index = -1;
    }

    @Ignore
    public PrivacyFileInfo(final long originDate) {
        // Makes a record that carries only a date: all strings are empty, the size is 0 and the
        // optional fields are null.
        this("", "", "","",originDate, 0L);
    }

    // Bit 2 of mask keeps the source's filePath, bit 64 keeps its id
    public static PrivacyFileInfo copy$default(
            PrivacyFileInfo privacyFileInfo,
            String filePath,
            Long id,
            int mask
    ) {
        // Example: mask 66 (2 | 64) keeps both the source path and id. Mask 2 keeps the path but
        // uses the passed id. Mask 0 uses both passed values, even when they are null.
        if ((mask & 2) != 0) {
            filePath = privacyFileInfo.filePath;
        }
        if ((mask & 64) != 0) {
            id = privacyFileInfo.id;
        }
        return new PrivacyFileInfo(privacyFileInfo.fileName,filePath,privacyFileInfo.fileOriginPath
                ,privacyFileInfo.fileType,privacyFileInfo.originDate,privacyFileInfo.originSize
        ,id,privacyFileInfo.duration,privacyFileInfo.musicTitle,privacyFileInfo.musicArtist);
    }

    @Override
    public final int hashCode() {
        // This is a 31-multiplier chain over the same ten fields that equals compares. Equal
        // objects therefore hash equally, and int overflow simply wraps. The four string fields
        // are dereferenced directly, so a null in any of them throws here. A null id, duration,
        // title or artist contributes 0.
        int hash = ((((((((((fileName.hashCode() * 31) + filePath.hashCode()) * 31)
                + fileOriginPath.hashCode()) * 31) + fileType.hashCode()) * 31)
                + Long.hashCode(originDate)) * 31) + Long.hashCode(originSize)) * 31;
        Long value = id;
        int n2 = (hash + ((value == null) ? 0 : value.hashCode())) * 31;
        value = duration;
        return ((n2 + ((value == null) ? 0 : value.hashCode())) * 31
                + (
                (musicTitle == null) ?
                        0 : musicTitle.hashCode())) * 31 +
                (musicArtist != null ? musicArtist.hashCode() : 0);
    }

    @Override
    public final boolean equals(final Object o) {
        // The same reference short-circuits to true. Otherwise fields are compared in constructor
        // order, and the method returns false at the first mismatch.
        if (this != o) {
            if (!(o instanceof PrivacyFileInfo)) {
                return false;
            }
            final PrivacyFileInfo privacyFileInfo = (PrivacyFileInfo)o;
            if (!Objects.equals(fileName, privacyFileInfo.fileName)) {
                return false;
            }
            if (!Objects.equals(filePath, privacyFileInfo.filePath)) {
                return false;
            }
            if (!Objects.equals(fileOriginPath, privacyFileInfo.fileOriginPath)) {
                return false;
            }
            if (!Objects.equals(fileType, privacyFileInfo.fileType)) {
                return false;
            }


            // The primitive longs are compared by value. The boxed and string fields use
            // Objects.equals, which treats two nulls as equal.
            if (originDate != privacyFileInfo.originDate) {
                return false;
            }

            if (originSize != privacyFileInfo.originSize) {
                return false;
            }
            if (!Objects.equals(id, privacyFileInfo.id)){
                return false;
            }
            if (!Objects.equals(duration, privacyFileInfo.duration)) {
                return false;
            }
            if (!Objects.equals(musicTitle, privacyFileInfo.musicTitle)) {
                return false;
            }
            if (!Objects.equals(musicArtist, privacyFileInfo.musicArtist)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final String toString() {
        // Lists the ten compared fields in constructor order. The transient fields are left out.
        return "PrivacyFileInfo" + '(' + "fileName=" + fileName + ", "
                + "filePath=" + filePath + ", "
                + "fileOriginPath=" + fileOriginPath + ", "
                + "fileType=" + fileType + ", "
                + "originDate=" + originDate + ", "
                + "originSize=" + originSize + ", "
                + "id=" + id + ", "
                + "duration=" + duration + ", "
                + "musicTitle=" + musicTitle + ", "
                + "musicArtist=" + musicArtist + ')';
    }

}
