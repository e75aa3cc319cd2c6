/*
 * Declares the actions on loan documents that an implementer must provide: upload, scan and local
 * photo import into a LoanDocFolder; rename, delete, share, retry, cancel and mark done on a
 * LoanDoc; and opening by LoanKey. The nested DefaultArgs helpers let callers of the three
 * folder-based methods leave out the description. Each helper checks the handler, applies the
 * mask, then calls the uploader.
 */
package app.loan3;

import app.form.AllowableCustomFormRequest;

import app.loan2.LoanDoc;
import app.loan2.LoanDocFolder;
import app.loan2.LoanKey;

public interface DocumentUploader {
   void cancelUpload(LoanDoc doc);

   void deleteDoc(LoanDoc doc);

   void markDone(LoanDoc doc);

   void openDoc(LoanKey key);

   void renameDoc(LoanDoc doc, String newName);

   void retryUpload(LoanDoc doc);

   void scanDoc(LoanDocFolder folder, String title, String description);

   /**
    * shareDoc identifies the document by its id string rather than by a LoanDoc, and takes the
    * file name and content type along with it.
    */
   void shareDoc(String documentId, String fileName, String contentType);

   void showError(AllowableCustomFormRequest request);

   void uploadDoc(LoanDocFolder folder, String title, String description);

   void uploadLocalPhoto(LoanDocFolder folder, String title, String description);

   // Default-argument bridges: bit 4 of the mask leaves the last argument as null.
   public abstract static class DefaultArgs {
      /**
       * Example: mask 5 gives 5 & 4 = 4, so description is replaced by null before scanDoc runs;
       * mask 3 gives 0, so the caller's description is kept. Other mask bits are ignored, so
       * folder and title always pass through unchanged.
       */
      public static void scanDoc(DocumentUploader uploader, LoanDocFolder folder, String title, String description, int mask, Object handler) {
         // Any non-null handler throws UnsupportedOperationException naming the function, and the
         // uploader is never called.
         if (handler != null) {
            StringBuilder message = new StringBuilder();
            message.append("Super calls with default arguments not supported in this target, function: ");
            message.append("scanDoc");
            throw new UnsupportedOperationException(message.toString());
         } else {
            if ((mask & 4) != 0) {
               description = null;
            }

            uploader.scanDoc(folder, title, description);
         }
      }

      public static void uploadDoc(DocumentUploader uploader, LoanDocFolder folder, String title, String description, int mask, Object handler) {
         if (handler != null) {
            StringBuilder message = new StringBuilder();
            message.append("Super calls with default arguments not supported in this target, function: ");
            message.append("uploadDoc");
            throw new UnsupportedOperationException(message.toString());
         } else {
            if ((mask & 4) != 0) {
               description = null;
            }

            uploader.uploadDoc(folder, title, description);
         }
      }

      public static void uploadLocalPhoto(DocumentUploader uploader, LoanDocFolder folder, String title, String description, int mask, Object handler) {
         if (handler != null) {
            StringBuilder message = new StringBuilder();
            message.append("Super calls with default arguments not supported in this target, function: ");
            message.append("uploadLocalPhoto");
            throw new UnsupportedOperationException(message.toString());
         } else {
            if ((mask & 4) != 0) {
               description = null;
            }

            uploader.uploadLocalPhoto(folder, title, description);
         }
      }
   }
}
