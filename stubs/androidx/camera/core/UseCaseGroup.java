// Stand-in for CameraX (not served here): the use cases bound together.
package androidx.camera.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only the use cases; unlike CameraX's group it carries no ViewPort, and its Builder has no
 * setViewPort.
 */
public final class UseCaseGroup {
    private final List<UseCase> useCases;

    UseCaseGroup(List<UseCase> useCases) {
        this.useCases = useCases;
    }

    public List<UseCase> getUseCases() {
        return useCases;
    }

    public static final class Builder {
        private final List<UseCase> useCases = new ArrayList<>();

        public Builder addUseCase(UseCase useCase) {
            useCases.add(useCase);
            return this;
        }

        public UseCaseGroup build() {
            return new UseCaseGroup(new ArrayList<>(useCases));
        }
    }
}
