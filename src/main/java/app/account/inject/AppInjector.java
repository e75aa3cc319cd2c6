package app.account.inject;

import app.contacts.cards.LinksRepository;
import app.messages2.MessageRepository;
import app.nexus.settings.AppPrefs;
import app.nexus.settings.CustomStringsStore;
import app.nexus.settings.ProfileRepository;
import app.nexus.settings.SessionPrefs;
import app.session2.PasscodeStore;
import app.session2.SessionListenerRegistry;

import android.app.Application;

import com.ralmetia.chat.utils.ChatRepository;

/**
 * Static setters for SessionViewModel. Each writes one field and nothing else.
 */
public abstract class AppInjector {
    /**
     * Writes passcodeStore. In this class the field written always matches the parameter type, not
     * the method name.
     */
    public static void injectAnalytics(SessionViewModel sessionViewModel, PasscodeStore passcodeStore) {
        sessionViewModel.passcodeStore = passcodeStore;
    }

    public static void injectApplication(SessionViewModel sessionViewModel, Application application) {
        sessionViewModel.globalApp = application;
    }

    public static void injectCacheStore(SessionViewModel sessionViewModel, CustomStringsStore customStringsStore) {
        sessionViewModel.customResources = customStringsStore;
    }

    /**
     * Writes sessionChanges from a SessionListenerRegistry, not a logger.
     */
    public static void injectLogger(SessionViewModel sessionViewModel, SessionListenerRegistry sessionListenerRegistry) {
        sessionViewModel.sessionChanges = sessionListenerRegistry;
    }

    /**
     * Writes messageUtils from a MessageRepository.
     */
    public static void injectNetwork(SessionViewModel sessionViewModel, MessageRepository messageRepository) {
        sessionViewModel.messageUtils = messageRepository;
    }

    public static void injectPreferences(SessionViewModel sessionViewModel, SessionPrefs sessionPrefs) {
        sessionViewModel.sessionStorage = sessionPrefs;
    }

    public static void injectRepository(SessionViewModel sessionViewModel, AppPrefs appPrefs) {
        sessionViewModel.prefs = appPrefs;
    }

    public static void injectScheduler(SessionViewModel sessionViewModel, ProfileRepository profileRepository) {
        sessionViewModel.profileProvider = profileRepository;
    }

    public static void injectSettings(SessionViewModel sessionViewModel, LinksRepository linksRepository) {
        sessionViewModel.linkUtils = linksRepository;
    }

    /**
     * Writes chatRepo from a ChatRepository.
     */
    public static void injectUserStore(SessionViewModel sessionViewModel, ChatRepository chatRepository) {
        sessionViewModel.chatRepo = chatRepository;
    }
}
