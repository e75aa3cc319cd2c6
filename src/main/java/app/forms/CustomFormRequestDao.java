/*
 * Declares the storage operations for custom form request entities: bulk and single inserts,
 * clearing all rows, and lookups by contact, loan or entity guid.
 */
package app.forms;

import app.form.CustomFormRequestEntity;

import io.reactivex.Maybe;

import java.util.List;

public interface CustomFormRequestDao {
  void insertAll(List<CustomFormRequestEntity> custom_form_requests);

  void deleteAll();

  Maybe<List<CustomFormRequestEntity>> findByContactGuid(String contactGuid);

  Maybe<List<CustomFormRequestEntity>> findByLoanGuid(String loanGuid);

  void insert(CustomFormRequestEntity form);

  Maybe<CustomFormRequestEntity> findByGuid(String guid);
}
