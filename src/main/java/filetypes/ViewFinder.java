package filetypes;

/**
 * File extensions (lower case, no dot) that make up each vault type picked by extension rather
 * than by MediaStore media type.
 */
public final class ViewFinder {
    private static final String[] DOCUMENT = {"pdf", "xlsx", "xls", "docx", "doc", "pptx", "ppt", "xml", "json", "txt"};
    private static final String[] ZIP = {"zip", "rar", "7z", "tar", "gz"};
    private static final String[] APP = {"apk"};

    private ViewFinder() {
    }

    /** Extensions of a vault type; empty for the types MediaStore classifies itself. */
    public static String[] getExtensions(String type) {
        switch (type) {
            case "type_document":
                return DOCUMENT.clone();
            case "type_zip":
                return ZIP.clone();
            case "type_app":
                return APP.clone();
            default:
                return new String[0];
        }
    }
}
