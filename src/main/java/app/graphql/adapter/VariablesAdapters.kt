package app.graphql.adapter

import A3.D_2
import A3.d_2
import app.graphql.ActivityFeedUpdateSettingMutation
import app.graphql.CreateBorrowerTasksMutation
import app.graphql.GetAUSLoanAppBorrowersQuery
import app.graphql.GetChatAttachmentByGuidQuery
import app.graphql.LoanDetailsLoanDocumentsQuery
import app.graphql.MarkPushMessageRecordsAsReadMutation
import app.graphql.PaginatedLoanAppsQuery
import app.graphql.adapter2.DisclosureInputAdapter
import app.graphql.adapter2.OwnerSettingInputAdapter
import app.graphql.adapter2.ProfileFilterInputAdapter
import app.graphql.SendReminderEmailVOIEMutation
import app.graphql.ShareFlowSearchAppUsersQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

// The variables of nine operations, each written under the name its document declares. An
// optional variable is written only when it is present.

object ChatAttachmentGuidInputAdapter {
  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChatAttachmentByGuidQuery) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}

object LoanDetailsLoanDocumentsQuery_VariablesAdapter {
  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsLoanDocumentsQuery) {
    if (value.appUserGuid is Optional.Present) {
      writer.name("appUserGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.appUserGuid)
    }
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
    }
  }
}

object MarkAsReadInputAdapter {
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkPushMessageRecordsAsReadMutation) {
    writer.name("ids")
    d_2.a(d_2.i).toJson(writer, customScalarAdapters, value.ids)
    if (value.markAsRead is D_2.c_2) {
      writer.name("markAsRead")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.markAsRead)
    }
    if (value.loanGuid is D_2.c_2) {
      writer.name("loanGuid")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.loanGuid)
    }
    if (value.loanAppGuid is D_2.c_2) {
      writer.name("loanAppGuid")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.loanAppGuid)
    }
  }
}

object ShareFlowSearchAppUsersQueryVariablesAdapter {
  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSearchAppUsersQuery) {
    if (value.search is Optional.Present) {
      writer.name("search")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.search)
    }
  }
}

/** d writes the variables, as toJson does in the adapters of package A3. */
object GetAUSLoanAppBorrowersQueryVariablesAdapter {
  fun d(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAUSLoanAppBorrowersQuery) {
    writer.name("loanAppGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
  }
}

object SendReminderEmailVOIEMutationVariablesAdapter {
  fun d(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendReminderEmailVOIEMutation) {
    writer.name("orderGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.orderGuid)
  }
}

object SearchQueryInputAdapter2 {
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedLoanAppsQuery) {
    if (value.search is Optional.Present) {
      writer.name("search")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.search)
    }
    if (value.pageSize is Optional.Present) {
      writer.name("pageSize")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.pageSize)
    }
    if (value.after is Optional.Present) {
      writer.name("after")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.after)
    }
    if (value.filters is Optional.Present) {
      writer.name("filters")
      ProfileFilterInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.filters)
    }
    if (value.order is Optional.Present) {
      writer.name("order")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.order)
    }
    if (value.searchFields is Optional.Present) {
      writer.name("searchFields")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.searchFields)
    }
  }
}

object UpdateSettingAdapter {
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedUpdateSettingMutation) {
    writer.name("update_setting")
    OwnerSettingInputAdapter.obj().toJson(writer, customScalarAdapters, value.update_setting)
  }
}

object CreateBorrowerTasksMutationVariablesAdapter {
  fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateBorrowerTasksMutation) {
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
    }
    writer.name("tasks")
    DisclosureInputAdapter.obj().list().toJson(writer, customScalarAdapters, value.tasks)
    if (value.appUserGuid is Optional.Present) {
      writer.name("appUserGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.appUserGuid)
    }
    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
    }
    if (value.borrowerID is Optional.Present) {
      writer.name("borrowerID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.borrowerID)
    }
  }
}
